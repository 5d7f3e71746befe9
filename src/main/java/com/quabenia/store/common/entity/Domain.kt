/*
 * Marks the domain layer's entities.
 */
package com.quabenia.store.common.entity

interface Domain
