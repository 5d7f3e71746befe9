/*
 * Declares an empty public final class with no members in the entity package.
 */
package com.quabenia.store.data.remote.entity

public final class `RemoteAppDto$$ExternalSyntheticBackport0` {
}
