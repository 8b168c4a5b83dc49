package com.elratec.buluttan.utils

import java.util.regex.Pattern

/**
 * Turns an already lowercased search query into a regex for Matcher.find(): the query is quoted,
 * so characters such as "." or "(" match literally and the query matches as a substring.
 */
fun String.toSearchRegex(): String = Pattern.quote(this)
