/*
 * Holds one zodiac entry: its id, sign number, name and date range.
 */
package com.vellevo.len.models

import java.util.Date

data class ZodiacModel(val id:Int, val start_date: Date, val end_date:Date, val zodiac:Int, val name:String)
