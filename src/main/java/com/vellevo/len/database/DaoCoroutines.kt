/*
 * Adapts each Java-declared suspending method to a Kotlin suspend extension with the same name and
 * result. suspendCoroutineUninterceptedOrReturn hands the caller's own Continuation to the Java
 * method and passes its return value straight back. That value is either the finished result, and
 * the caller carries on at once, or the suspension marker; in the second case the caller resumes
 * when the Java side resumes the continuation. No dispatcher switch or interception happens here,
 * so threading is whatever the Java method does.
 */
package com.vellevo.len.database

import com.vellevo.len.models.CardModel
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.SpreadModel
import com.vellevo.len.models.UserDetails
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The DAOs and SpreadsRepository are Java: their suspending methods take the Continuation as a last
 * argument. These let Kotlin call them as the suspend functions they are.
 */
suspend fun JournalDao.save(model: SavedSpreadModel): Long = suspendCoroutineUninterceptedOrReturn { save(model, it) }

/**
 * The block is pinned to Unit so the Java method's Object result is read as Unit, and the outer
 * braces make the function itself return Unit.
 */
suspend fun JournalDao.delete(model: SavedSpreadModel) { suspendCoroutineUninterceptedOrReturn<Unit> { delete(model, it) } }

suspend fun JournalDao.update(model: SavedSpreadModel) { suspendCoroutineUninterceptedOrReturn<Unit> { update(model, it) } }

suspend fun JournalDao.load(id: Long): SavedSpreadModel = suspendCoroutineUninterceptedOrReturn { load(id, it) }

suspend fun JournalDao.count(): Int = suspendCoroutineUninterceptedOrReturn { count(it) }

suspend fun UserDetailsDao.save(userDetails: UserDetails): Long = suspendCoroutineUninterceptedOrReturn { save(userDetails, it) }

/**
 * Null when no zodiac range holds the date, as LoveDao_Impl.findZodiac answers.
 */
suspend fun LoveDao.findZodiac(date: String): Int? = suspendCoroutineUninterceptedOrReturn { findZodiac(date, it) }

suspend fun LoveDao.findIdealZodiac(matchNum: Int, zodiac: Int): Int? = suspendCoroutineUninterceptedOrReturn { findIdealZodiac(matchNum, zodiac, it) }

suspend fun LoveDao.personalDescription(zodiac: Int, sex: Int): String = suspendCoroutineUninterceptedOrReturn { personalDescription(zodiac, sex, it) }

suspend fun LoveDao.partnerDescription(zodiac: Int, sex: Int): String = suspendCoroutineUninterceptedOrReturn { partnerDescription(zodiac, sex, it) }

suspend fun LoveDao.idealDescription(zodiac: Int, sex: Int): String = suspendCoroutineUninterceptedOrReturn { idealDescription(zodiac, sex, it) }

suspend fun LoveDao.compatibleDescription(personalZodiac: Int, partnerZodiac: Int): String = suspendCoroutineUninterceptedOrReturn { compatibleDescription(personalZodiac, partnerZodiac, it) }

suspend fun SpreadsRepository.loadAllSpreads(): List<SpreadModel> = suspendCoroutineUninterceptedOrReturn { loadAllSpreads(it) }

suspend fun SpreadsRepository.loadCards(): List<CardModel> = suspendCoroutineUninterceptedOrReturn { loadCards(it) }

suspend fun SpreadsRepository.loadCardModel(num: Int): CardModel = suspendCoroutineUninterceptedOrReturn { loadCardModel(num, it) }
