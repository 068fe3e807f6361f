/*
 * Builds a table of time zone ids, each paired with a readable city and country name and its
 * current GMT offset, for display and lookup. When the object is first used, every id in
 * timeZoneData is resolved against the platform's zone rules at a single instant. Ids that fail to
 * resolve are logged and left out. The remaining entries become timeZoneList, and the same pass
 * fills letterToIndexMap with the first list position for each display name's first letter.
 * getTimeZoneDisplay reads timeZoneList to turn an id back into its name; offsets are fixed at
 * initialization and never recomputed while the process lives.
 */
package com.example.worktracker

import android.util.Log
import java.time.DateTimeException
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.abs

/**
 * As a Kotlin object, its properties are built once by the class initializer, on the first access
 * to any member, so that first access pays for resolving every zone in the table.
 */
object TimeZoneInfo {

    /**
     * Each pair holds a zone id (first) and a display name (second). The order here sets the order
     * of timeZoneList and therefore the indices stored in letterToIndexMap. Some ids are legacy
     * aliases such as US/Eastern or Hongkong, and they resolve only if the device's tz data
     * includes them.
     */
    private val timeZoneData = listOf(
        "Africa/Abidjan" to "Abidjan / Côte d'Ivoire",
        "Africa/Accra" to "Accra / Ghana",
        "Africa/Addis_Ababa" to "Addis Ababa / Ethiopia",
        "Australia/Adelaide" to "Adelaide / Australia",
        "Asia/Aden" to "Aden / Yemen",
        "US/Alaska" to "Alaska / USA",
        "Africa/Algiers" to "Algiers / Algeria",
        "Asia/Almaty" to "Almaty / Kazakhstan",
        "Asia/Amman" to "Amman / Jordan",
        "Europe/Amsterdam" to "Amsterdam / Netherlands",
        "Asia/Anadyr" to "Anadyr / Russia",
        "America/Anchorage" to "Anchorage / USA",
        "Europe/Andorra" to "Andorra la Vella / Andorra",
        "Indian/Antananarivo" to "Antananarivo / Madagascar",
        "Pacific/Apia" to "Apia / Samoa",
        "Asia/Ashgabat" to "Ashgabat / Turkmenistan",
        "Africa/Asmara" to "Asmara / Eritrea",
        "America/Asuncion" to "Asuncion / Paraguay",
        "Europe/Athens" to "Athens / Greece",
        "Pacific/Auckland" to "Auckland / New Zealand",
        "Atlantic/Azores" to "Azores / Portugal",
        "Asia/Baku" to "Baku / Azerbaijan",
        "Africa/Bamako" to "Bamako / Mali",
        "Asia/Bangkok" to "Bangkok / Thailand",
        "Africa/Bangui" to "Bangui / Central African Republic",
        "Asia/Beirut" to "Beirut / Lebanon",
        "Europe/Belgrade" to "Belgrade / Serbia",
        "America/Belize" to "Belize City / Belize",
        "Europe/Berlin" to "Berlin / Germany",
        "Asia/Bishkek" to "Bishkek / Kyrgyzstan",
        "Africa/Bissau" to "Bissau / Guinea Bissau",
        "America/Bogota" to "Bogota / Colombia",
        "America/Boise" to "Boise / USA",
        "Europe/Bratislava" to "Bratislava / Slovakia",
        "Africa/Brazzaville" to "Brazzaville / Republic of the Congo",
        "Australia/Brisbane" to "Brisbane / Australia",
        "Europe/Brussels" to "Brussels / Belgium",
        "Europe/Bucharest" to "Bucharest / Romania",
        "Europe/Budapest" to "Budapest / Hungary",
        "America/Argentina/Buenos_Aires" to "Buenos Aires / Argentina",
        "Africa/Bujumbura" to "Bujumbura / Burundi",
        "Africa/Cairo" to "Cairo / Egypt",
        "Atlantic/Canary" to "Canary Islands / Spain",
        "Australia/Canberra" to "Canberra / Australia",
        "America/Cancun" to "Cancun / Mexico",
        "America/Caracas" to "Caracas / Venezuela",
        "Africa/Casablanca" to "Casablanca / Morocco",
        "America/Cayenne" to "Cayenne / French Guiana",
        "US/Central" to "Central / USA",
        "Pacific/Chatham" to "Chatham Islands / New Zealand",
        "America/Chicago" to "Chicago / USA",
        "Europe/Chisinau" to "Chisinau / Moldova",
        "Asia/Chita" to "Chita / Russia",
        "Asia/Chongqing" to "Chongqing / China",
        "Asia/Colombo" to "Colombo / Sri Lanka",
        "Africa/Conakry" to "Conakry / Guinea",
        "Europe/Copenhagen" to "Copenhagen / Denmark",
        "Africa/Dakar" to "Dakar / Senegal",
        "Asia/Damascus" to "Damascus / Syria",
        "Africa/Dar_es_Salaam" to "Dar es Salaam / Tanzania",
        "Australia/Darwin" to "Darwin / Australia",
        "America/Denver" to "Denver / USA",
        "America/Detroit" to "Detroit / USA",
        "Asia/Dhaka" to "Dhaka / Bangladesh",
        "Asia/Dili" to "Dili / Timor-Leste",
        "Africa/Djibouti" to "Djibouti / Djibouti",
        "Africa/Douala" to "Douala / Cameroon",
        "Asia/Dubai" to "Dubai / UAE",
        "Europe/Dublin" to "Dublin / Ireland",
        "Asia/Dushanbe" to "Dushanbe / Tajikistan",
        "Pacific/Easter" to "Easter Island / Chile",
        "US/Eastern" to "Eastern / USA",
        "Australia/Eucla" to "Eucla / Australia",
        "Africa/Freetown" to "Freetown / Sierra Leone",
        "Africa/Gaborone" to "Gaborone / Botswana",
        "Pacific/Galapagos" to "Galapagos Islands / Ecuador",
        "Pacific/Guam" to "Guam / USA",
        "America/Guatemala" to "Guatemala City / Guatemala",
        "America/Halifax" to "Halifax / Canada",
        "Africa/Harare" to "Harare / Zimbabwe",
        "Asia/Harbin" to "Harbin / China",
        "America/Havana" to "Havana / Cuba",
        "US/Hawaii" to "Hawaii / USA",
        "Europe/Helsinki" to "Helsinki / Finland",
        "Asia/Ho_Chi_Minh" to "Ho Chi Minh / Vietnam",
        "Australia/Hobart" to "Hobart / Australia",
        "Hongkong" to "Hong Kong / China",
        "Pacific/Honolulu" to "Honolulu / USA",
        "Asia/Hovd" to "Hovd / Mongolia",
        "America/Indianapolis" to "Indianapolis / USA",
        "Asia/Irkutsk" to "Irkutsk / Russia",
        "Asia/Istanbul" to "Istanbul / Türkiye",
        "Asia/Jakarta" to "Jakarta / Indonesia",
        "Asia/Jerusalem" to "Jerusalem / Israel",
        "Africa/Johannesburg" to "Johannesburg / South Africa",
        "Asia/Kabul" to "Kabul / Afghanistan",
        "Europe/Kaliningrad" to "Kaliningrad / Russia",
        "Asia/Kamchatka" to "Kamchatka / Russia",
        "Africa/Kampala" to "Kampala / Uganda",
        "Asia/Karachi" to "Karachi / Pakistan",
        "Asia/Kathmandu" to "Kathmandu / Nepal",
        "Africa/Khartoum" to "Khartoum / Sudan",
        "Africa/Kigali" to "Kigali / Rwanda",
        "Africa/Kinshasa" to "Kinshasa / Democratic Republic of the Congo",
        "Pacific/Kiritimati" to "Kiritimati / Republic of Kiribati",
        "Asia/Kolkata" to "Kolkata / India",
        "Asia/Krasnoyarsk" to "Krasnoyarsk / Russia",
        "Asia/Kuala_Lumpur" to "Kuala Lumpur / Malaysia",
        "Asia/Kuching" to "Kuching / Malaysia",
        "Asia/Kuwait" to "Kuwait City / Kuwait",
        "Europe/Kiev" to "Kyiv / Ukraine",
        "America/La_Paz" to "La Paz / Bolivia",
        "Africa/Lagos" to "Lagos / Nigeria",
        "Africa/Libreville" to "Libreville / Gabon",
        "America/Lima" to "Lima / Peru",
        "Europe/Lisbon" to "Lisbon / Portugal",
        "Europe/Ljubljana" to "Ljubljana / Slovenia",
        "Africa/Lome" to "Lome / Togo",
        "Europe/London" to "London / UK",
        "Australia/Lord_Howe" to "Lord Howe Island / Australia",
        "America/Los_Angeles" to "Los Angeles / USA",
        "Africa/Luanda" to "Luanda / Angola",
        "Africa/Lubumbashi" to "Lubumbashi / Democratic Republic of the Congo",
        "Africa/Lusaka" to "Lusaka / Zambia",
        "Europe/Luxembourg" to "Luxembourg / Luxembourg",
        "Asia/Macau" to "Macau / China",
        "Europe/Madrid" to "Madrid / Spain",
        "Asia/Magadan" to "Magadan / Russia",
        "Pacific/Majuro" to "Majuro / Marshall Islands",
        "Asia/Makassar" to "Makassar / Indonesia",
        "Africa/Malabo" to "Malabo / Equatorial Guinea",
        "America/Managua" to "Managua / Nicaragua",
        "Asia/Manila" to "Manila / Philippines",
        "Africa/Maputo" to "Maputo / Mozambique",
        "America/Marigot" to "Marigot / Saint Martin",
        "Pacific/Marquesas" to "Marquesas Islands / French Polynesia",
        "Africa/Maseru" to "Maseru / Lesotho",
        "Indian/Mayotte" to "Mayotte / France",
        "America/Mazatlan" to "Mazatlan / Mexico",
        "Africa/Mbabane" to "Mbabane / Eswatini",
        "Australia/Melbourne" to "Melbourne / Australia",
        "America/Mexico_City" to "Mexico City / Mexico",
        "Pacific/Midway" to "Midway / USA",
        "Europe/Minsk" to "Minsk / Belarus",
        "Africa/Mogadishu" to "Mogadishu / Somalia",
        "Europe/Monaco" to "Monaco / Monaco",
        "Africa/Monrovia" to "Monrovia / Liberia",
        "America/Montevideo" to "Montevideo / Uruguay",
        "America/Montreal" to "Montreal / Canada",
        "Europe/Moscow" to "Moscow / Russia",
        "US/Mountain" to "Mountain / USA",
        "Asia/Muscat" to "Muscat / Oman",
        "Africa/Ndjamena" to "N'djamena / Chad",
        "Africa/Nairobi" to "Nairobi / Kenya",
        "America/Nassau" to "Nassau / Bahamas",
        "America/New_York" to "New York / USA",
        "Canada/Newfoundland" to "Newfoundland / Canada",
        "Africa/Niamey" to "Niamey / Niger",
        "Asia/Nicosia" to "Nicosia / Cyprus",
        "Africa/Nouakchott" to "Nouakchott / Mauritania",
        "Pacific/Noumea" to "Noumea / New Caledonia",
        "Asia/Novokuznetsk" to "Novokuznetsk / Russia",
        "Asia/Novosibirsk" to "Novosibirsk / Russia",
        "America/Nuuk" to "Nuuk / Greenland",
        "Asia/Omsk" to "Omsk / Russia",
        "Europe/Oslo" to "Oslo / Norway",
        "Africa/Ouagadougou" to "Ouagadougou / Burkina Faso",
        "Pacific/Pago_Pago" to "Pago Pago / America Samoa",
        "US/Pacific" to "Pacific / USA",
        "America/Panama" to "Panama City / Panama",
        "America/Paramaribo" to "Paramaribo / Suriname",
        "Europe/Paris" to "Paris / France",
        "Australia/Perth" to "Perth / Australia",
        "Asia/Phnom_Penh" to "Phnom Penh / Cambodia",
        "America/Phoenix" to "Phoenix / USA",
        "Europe/Podgorica" to "Podgorica / Montenegro",
        "Pacific/Port_Moresby" to "Port Moresby / Papua New Guniea",
        "America/Port_of_Spain" to "Port of Spain / Trinidad and Tobago",
        "America/Port-au-Prince" to "Port-au-Prince / Haiti",
        "Africa/Porto-Novo" to "Porto-Novo / Benin",
        "Europe/Prague" to "Prague / Czech Republic",
        "Atlantic/Cape_Verde" to "Praia / Cabo Verde",
        "Asia/Pyongyang" to "Pyongyang / North Korea",
        "America/Recife" to "Recife / Brazil",
        "America/Regina" to "Regina / Canada",
        "Atlantic/Reykjavik" to "Reykjavik / Iceland",
        "Europe/Riga" to "Riga / Latvia",
        "Asia/Riyadh" to "Riyadh / Saudi Arabia",
        "Europe/Rome" to "Rome / Italy",
        "Pacific/Saipan" to "Saipan / Saipan",
        "Europe/Samara" to "Samara / Russia",
        "Europe/San_Marino" to "San Marino / San Marino",
        "America/El_Salvador" to "San Salvador / El Salvador",
        "America/Santiago" to "Santiago / Chile",
        "America/Santo_Domingo" to "Santo Domingo / Dominican Republic",
        "America/Sao_Paulo" to "Sao Paulo / Brazil",
        "Africa/Sao_Tome" to "Sao Tome / Sao Time and Principe",
        "Europe/Sarajevo" to "Sarajevo / Bosnia and Herzegovina",
        "Asia/Seoul" to "Seoul / South Korea",
        "Asia/Shanghai" to "Shanghai / China",
        "Asia/Singapore" to "Singapore / Republic of Singapore",
        "Europe/Skopje" to "Skopje / Macedonia",
        "Europe/Sofia" to "Sofia / Bulgaria",
        "Asia/Srednekolymsk" to "Srednekolymsk / Russia",
        "Atlantic/Stanley" to "Stanley / Falkland Islands",
        "Europe/Stockholm" to "Stockholm / Sweden",
        "Australia/Sydney" to "Sydney / Australia",
        "Pacific/Tahiti" to "Tahiti / French Polynesia",
        "Asia/Taipei" to "Taipei City / Taiwan",
        "Europe/Tallinn" to "Tallinn / Estonia",
        "Pacific/Tarawa" to "Tarawa / Kiribati",
        "Asia/Tashkent" to "Tashkent / Uzbekistan",
        "Asia/Tbilisi" to "Tbilisi / Georgia",
        "America/Tegucigalpa" to "Tegucigalpa / Honduras",
        "Asia/Tehran" to "Tehran / Iran",
        "Asia/Tel_Aviv" to "Tel Aviv / Israel",
        "Asia/Thimphu" to "Thimphu / Bhutan",
        "America/Tijuana" to "Tijuana / Mexico",
        "Europe/Tirane" to "Tirana / Albania",
        "Asia/Tokyo" to "Tokyo / Japan",
        "America/Toronto" to "Toronto / Canada",
        "Africa/Tripoli" to "Tripoli / Libya",
        "Asia/Ulan_Bator" to "Ulaanbaatar / Mongolia",
        "Asia/Urumqi" to "Urumqi / China",
        "Etc/UTC" to "UTC (Coordinated Universal Time)",
        "Europe/Vaduz" to "Vaduz / Liechtenstein",
        "America/Vancouver" to "Vancouver / Canada",
        "Indian/Mahe" to "Victoria / Seychelles",
        "Europe/Vienna" to "Vienna / Austria",
        "Asia/Vientiane" to "Vientiane / Laos",
        "Europe/Vilnius" to "Vilnius / Lithuania",
        "Asia/Vladivostok" to "Vladivostok / Russia",
        "Europe/Volgograd" to "Volgograd / Russia",
        "Europe/Warsaw" to "Warsaw / Poland",
        "Africa/Windhoek" to "Windhoek / Namibia",
        "America/Winnipeg" to "Winnipeg / Canada",
        "Asia/Yakutsk" to "Yakutsk / Russia",
        "Asia/Yangon" to "Yangon / Myanmar",
        "Asia/Yekaterinburg" to "Yekaterinburg / Russia",
        "Asia/Yerevan" to "Yerevan / Armenia",
        "Europe/Zagreb" to "Zagreb / Croatia",
        "Europe/Zurich" to "Zurich / Switzerland"
    )

    // Map to store the first occurrence of each letter
    val letterToIndexMap = mutableMapOf<String, Int>()

    /**
     * Each Triple holds the zone id, the display name and the formatted offset, in that order.
     * This block runs during object initialization and writes to letterToIndexMap, so that map
     * must stay declared above this property. Kotlin initializes object properties in declaration
     * order, and moving the map below would leave it uninitialized when this block runs.
     */
    val timeZoneList: List<Triple<String, String, String>> = run {
        // The list is built as mutable but exposed through the List type, so callers of
        // timeZoneList see it as read-only.
        val result = mutableListOf<Triple<String, String, String>>()

        // One instant serves every zone, so all offsets are taken at the same moment. A zone in
        // daylight saving time then shows its summer offset, for example Europe/Berlin as GMT+2
        // rather than GMT+1.
        val currentInstant = Instant.now()

        // Input order is kept, and a failed entry leaves no gap, so an entry's index in result can
        // be smaller than its index in timeZoneData.
        for (tz in timeZoneData) {
            try {
                // ZoneId.of throws DateTimeException for a malformed id and its subclass
                // ZoneRulesException for an id unknown to the zone rules. Either lands in the
                // catch below, and the entry is skipped.
                val zoneId = ZoneId.of(tz.first)
                // This is the offset in force at currentInstant, including any daylight saving
                // shift, not the zone's standard offset.
                val zoneOffset = zoneId.rules.getOffset(currentInstant)
                val formattedOffset = formatOffset(zoneOffset)
                // Only resolved zones reach this line, so every entry in timeZoneList carries a
                // formatted offset.
                result.add(Triple(tz.first, tz.second, formattedOffset))
            } catch (e: DateTimeException) {
                // Log the case when the time zone cannot be resolved and skip it.
                Log.e(TAG, "An error occurred: ", e)
            }
        }

        // The loop runs over the filtered result, so the stored indices point into timeZoneList.
        // If all 21 entries from Abidjan to Azores resolve, "B" maps to 21, the position of Baku.
        for ((index, timezone) in result.withIndex()) {
            // Keys are one-character strings and are case-sensitive. first() would throw on an
            // empty display name, but no name in timeZoneData is empty.
            val firstLetter = timezone.second.first().toString()

            // The check keeps the earliest index for a letter; without it, each later entry with
            // the same letter would overwrite it with a larger index.
            if (!letterToIndexMap.containsKey(firstLetter)) {
                letterToIndexMap[firstLetter] = index
            }
        }

        // The value of the run block becomes timeZoneList.
        result
    }

    /**
     * Renders an offset as "GMT" plus signed whole hours, followed by two-digit minutes only when
     * the minutes are nonzero.
     */
    private fun formatOffset(offset: ZoneOffset): String {
        // Integer division drops any leftover seconds, so only whole minutes of the offset are
        // kept.
        val totalMinutes = offset.totalSeconds / 60
        // Division truncates toward zero, so hours carries the sign: -210 minutes gives -3, not
        // -4.
        val hours = totalMinutes / 60
        // The remainder takes the dividend's sign, and abs strips it: -210 % 60 is -30, which
        // becomes 30, so an offset of -03:30 renders as "GMT-3:30".
        val minutes = abs(totalMinutes % 60)

        // Worked case: +05:45 is 20700 seconds, which is 345 minutes, giving hours 5 and minutes
        // 45. That reaches the last branch and renders as "GMT+5:45".
        return when {
            // A zero offset, such as Etc/UTC, renders as "GMT+0".
            hours == 0 && minutes == 0 -> "GMT+0"
            // %+d always prints a sign, so +05:00 gives "GMT+5" and -08:00 gives "GMT-8".
            minutes == 0 -> "GMT%+d".format(hours)
            else -> "GMT%+d:%02d".format(hours, minutes)
        }
    }

    /**
     * This is a linear search over timeZoneList. An id that is not in the list, including one
     * dropped because it failed to resolve, is shown as the id itself.
     */
    fun getTimeZoneDisplay(timeZoneId: String): String {
        // The result is the display name in .second; the formatted offset in .third is not part of
        // it.
        return timeZoneList.find { it.first == timeZoneId }?.second ?: timeZoneId
    }
}
