/*
 * A transfer object of the data layer, which maps itself to its domain entity.
 */
package com.quabenia.store.common.entity

interface Dto {
    fun toDomain(): Domain
}
