package com.example.worktracker

import androidx.compose.runtime.Composable

import com.example.worktracker.ui.WorkNavGraph
import com.example.worktracker.ui.theme.WorkTrackerTheme

/**
 * lambda2 wraps lambda1, so replacing lambda1 also changes the themed root content.
 */
object ComposableSingletonsMainActivity {
  // Root content: the app's navigation graph
  internal var lambda1: @Composable () -> Unit = {
    WorkNavGraph()
  }

  // Navigation graph wrapped in the app theme, with dynamic color turned off
  internal var lambda2: @Composable () -> Unit = {
    WorkTrackerTheme(dynamicColor = false, content = lambda1)
  }
}
