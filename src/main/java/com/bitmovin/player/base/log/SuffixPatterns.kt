package com.bitmovin.player.base.log

import java.util.regex.Pattern

// Matches numeric nested class suffixes such as "$1" or "$1$2"
val suffixPattern: Pattern = Pattern.compile("(\\$\\d+)+$")
