package com.brarelix.jalrovia.design.result

/**
 * The result screen's outcome, shared by [ResultActivity] and its [ResultFragment]: the fragment
 * completes it with the [com.brarelix.jalrovia.design.AlertResult] the user chose and the
 * activity finishes with it.
 */
class ResultViewModel : com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel()
