/*
 * Declares the application class, which adds nothing to BaseApplication.
 */
package com.fenvetro.aurora.wl

import app.core.BaseApplication

class App : BaseApplication()
