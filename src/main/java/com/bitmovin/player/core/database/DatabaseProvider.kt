package com.bitmovin.player.core.database

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider

/**
 * The media3 database (one SQLite file per app) that download caches keep their index in.
 */
internal class DatabaseProvider(context: Context) :
    androidx.media3.database.DatabaseProvider by StandaloneDatabaseProvider(context)
