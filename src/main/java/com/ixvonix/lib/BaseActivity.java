package com.ixvonix.lib;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the game's activities (splash, main through AdGatedActivity, feedback, the Firebase
 * check screen): an AppCompatActivity, so each has the support fragment manager and view models.
 */
public class BaseActivity extends AppCompatActivity {
}
