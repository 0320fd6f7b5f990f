/*
 * Pass-through activity that copies only the incoming intent's data URI into a new intent, starts
 * LoadingActivity with it, and finishes itself at once.
 */
package com.brarelix.jalrovia.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.objectId
import com.brarelix.jalrovia.app.loading.LoadingActivity
import timber.log.Timber

class IntentForwardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("ACTIVITY[${objectId(this)}]: onCreate($savedInstanceState)")
        super.onCreate(savedInstanceState)

        // The action, extras and flags of the incoming intent are dropped; only the data URI is
        // carried over.
        val newIntent = Intent()
        newIntent.data = intent.data
        forwardToLoadingActivity(newIntent)
        finish()
    }

    private fun forwardToLoadingActivity(intent: Intent) {
        Timber.i("MYBRANCH IntentForwardingActivity Intent Data: ${intent.data}}")
        startActivity(intent.setClass(this, LoadingActivity::class.java))
    }
}
