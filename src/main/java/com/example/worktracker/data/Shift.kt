package com.example.worktracker.data

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs

/**
 * One worked shift. Stored formats: [date] "yyyy.MM.dd" (the day the shift starts), [timeStart]
 * and [timeEnd] "yyyy.MM.dd.HH.mm" (wall-clock time in the zone chosen in settings), [duration]
 * "H:mm" worked less the break, [breakTotal] whole minutes.
 */
data class Shift(
    val shiftId: Int = 0,
    val date: String,
    val timeStart: String,
    val timeEnd: String,
    val duration: String,
    val breakTotal: String = "0",
)

val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")
val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd.HH.mm")

// How the screens show a time, as getHourAndMinute parses it.
val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")

/**
 * The shift from [start] to [end], both taken to the minute, less [breakMinutes].
 */
fun shiftOf(start: LocalDateTime, end: LocalDateTime, breakMinutes: Long, shiftId: Int = 0): Shift {
    val worked = Duration.between(start.withSecond(0).withNano(0), end.withSecond(0).withNano(0))
    return Shift(
        shiftId = shiftId,
        date = start.format(DATE_FORMAT),
        timeStart = start.format(DATE_TIME_FORMAT),
        timeEnd = end.format(DATE_TIME_FORMAT),
        duration = formatMinutes(worked.toMinutes() - breakMinutes),
        breakTotal = breakMinutes.toString(),
    )
}

/**
 * Minutes as "H:mm", with a leading "-" when negative.
 */
fun formatMinutes(minutes: Long): String =
    (if (minutes < 0) "-" else "") + "%d:%02d".format(abs(minutes) / 60, abs(minutes) % 60)
