/*
 * Enumerates the three card kinds: personal, partner and relationship.
 */
package com.vellevo.len.common

enum class PersonalCardType {
    PERSONAL,
    PARTNER,
    RELATIONSHIP
}
