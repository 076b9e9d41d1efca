/*
 * Copies an organization model into its storage entity, and since all three fields are non-null,
 * each is copied directly.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.OrganizationEntity

fun OrganizationModel.toEntity(): OrganizationEntity {
  return OrganizationEntity(
    id = this@toEntity.id,
    idSlug = this@toEntity.idSlug,
    name = this@toEntity.name,
  )
}
