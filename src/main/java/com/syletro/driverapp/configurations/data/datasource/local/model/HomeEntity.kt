/*
 * Describes the home section stored inside a configuration row. It holds a bucket URL, the
 * embedded hero and section title fields, and three lists that the registered converters save as
 * JSON text columns.
 */
package com.syletro.driverapp.configurations.data.datasource.local.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "configurations_table")
data class HomeEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long = 0L,

    @ColumnInfo(name = "bucketUrl")
    val bucketUrl: String? = null,

    @Embedded
    var hero: HeroEntity? = null,

    @Embedded
    val sectionTitles: SectionTitlesEntity? = null,

    @ColumnInfo(name = "infoCards")
    val infoCards: List<InfoCardsEntity>?,

    @ColumnInfo(name = "serviceDisplay")
    val serviceDisplay: List<ServiceDisplayEntity>?,

    @ColumnInfo(name = "serviceConfiguration")
    val serviceConfiguration: List<ServiceConfigurationEntity>?
)
