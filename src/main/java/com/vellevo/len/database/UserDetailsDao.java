/*
 * Declares an observed read of the user details and a suspending save that returns the row id.
 */
package com.vellevo.len.database;

import androidx.lifecycle.LiveData;

import com.vellevo.len.models.UserDetails;

import kotlin.coroutines.Continuation;

public interface UserDetailsDao {
    LiveData<UserDetails> load();

    Object save(UserDetails userDetails, Continuation<? super Long> continuation);
}
