package com.vellevo.len.detailedCard

import com.vellevo.len.models.UserDetails

/**
 * What the personal card shows: the user details it was read for and the card's text.
 */
class DetailedPersonalCardModel {
    /**
     * Both stay null until filled in, so readers must handle null.
     */
    var userDetails: UserDetails? = null
    var cardDescription: String? = null
}
