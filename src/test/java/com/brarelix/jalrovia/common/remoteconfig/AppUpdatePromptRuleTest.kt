package com.brarelix.jalrovia.common.remoteconfig

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppUpdatePromptRuleTest {

    @Test
    fun suggestionIsShownOncePerVersionWhileForceAndKillAlwaysShow() {
        val suggest = AppUpdateAction.Suggest(newVersion = "5.2")
        assertTrue(AppUpdatePromptDialog.shouldShow(suggest, ""))
        assertTrue(AppUpdatePromptDialog.shouldShow(suggest, "5.1"))
        assertFalse(AppUpdatePromptDialog.shouldShow(suggest, "5.2"))

        assertTrue(AppUpdatePromptDialog.shouldShow(AppUpdateAction.Force(), "5.2"))
        assertTrue(AppUpdatePromptDialog.shouldShow(AppUpdateAction.Kill(), ""))
        assertFalse(AppUpdatePromptDialog.shouldShow(AppUpdateAction.None(), ""))
    }
}
