package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.brarelix.jalrovia.design.compose.components.infoBanner
import com.brarelix.jalrovia.design.compose.components.warningBanner

/** Composable content definitions for the Competition feature screens. */
object CompetitionComposables2 {

    /** Snackbar content that shows the message as an info banner. */
    val snackbarContent: @Composable (SnackbarData) -> Unit = { data ->
        infoBanner(data.message)
    }

    /** Details screen preview with sample data and no-op callbacks. */
    val previewContent: @Composable () -> Unit = {
        YourDetailsScreen(
            "John",
            "Smith",
            "NSW",
            "+61",
            "400111222",
            {},
            {},
            {},
            {},
            {},
            {},
            { _, _ -> }
        )
    }
}
