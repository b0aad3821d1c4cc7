package app

import app.pdf.ui.DownloadState

/**
 * The download state before the first download and after the service stops: nothing is running.
 */
object IdleState : DownloadState()
