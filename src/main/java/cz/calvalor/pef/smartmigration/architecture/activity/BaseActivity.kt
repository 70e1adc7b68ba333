package cz.calvalor.pef.smartmigration.architecture.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Common parent of the app's AppCompat activities.
 */
abstract class BaseActivity : AppCompatActivity()
