package de.rendavia.mticket.model.credit

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Db data class for credit information of a product */
@Entity(tableName = "CreditInfo")
data class CreditInfoEntity(@PrimaryKey val id: Long, val productIdentifier: String?, val name: String, val description: String, val creditText: String)
