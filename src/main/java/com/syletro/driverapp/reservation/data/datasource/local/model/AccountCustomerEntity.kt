/*
 * Room table of account customers keyed by id, plus a mapper into the domain model.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.syletro.driverapp.reservation.domain.model.AccountCustomerModel

@Entity(tableName = "accountCustomer")
data class AccountCustomerEntity(
    @PrimaryKey
    val id: Long = 0L,
    var customerName: String
)

/**
 * The arguments are positional, so they must follow the order of AccountCustomerModel's
 * constructor parameters.
 */
fun AccountCustomerEntity.toModel() = AccountCustomerModel(
    id, customerName
)
