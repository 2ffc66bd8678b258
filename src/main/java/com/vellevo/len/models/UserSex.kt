/*
 * Enumerates two values, MALE and FEMALE.
 */
package com.vellevo.len.models

enum class UserSex {
    MALE,
    FEMALE
}
