/*
 * One shared IOException instance with the message "No internet connection".
 */
package com.brarelix.jalrovia.common.network.interceptor

import java.io.IOException

object NoInternetException : IOException("No internet connection")
