/*
 * Enumerates the relationship states: NOT_SELECTED beside three partner cases.
 */
package com.vellevo.len.models

enum class RelationshipStatus {
    NOT_SELECTED,
    HAVE_PARTNER,
    DONTHAVE_PARTNER,
    DREAM_ABOUT_SOMEONE
}
