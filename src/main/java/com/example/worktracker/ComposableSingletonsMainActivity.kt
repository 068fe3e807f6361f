package com.example.worktracker

import androidx.compose.runtime.Composable

import com.example.worktracker.ui.WorkNavGraph
import com.example.worktracker.ui.theme.WorkTrackerTheme

/**
 * themedContent wraps rootContent, so replacing rootContent also changes the themed root content.
 */
object ComposableSingletonsMainActivity {
  // Root content: the app's navigation graph
  internal var rootContent: @Composable () -> Unit = {
    WorkNavGraph()
  }

  // Navigation graph wrapped in the app theme, with dynamic color turned off
  internal var themedContent: @Composable () -> Unit = {
    WorkTrackerTheme(dynamicColor = false, content = rootContent)
  }
}
