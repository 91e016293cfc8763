package com.ixvonix.lib

/**
 * The game-record store's lock: reads and inserts of game records synchronize on it so they run
 * one at a time.
 */
object GameRecordRepository
