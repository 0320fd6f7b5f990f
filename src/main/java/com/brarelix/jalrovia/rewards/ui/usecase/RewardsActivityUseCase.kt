package com.brarelix.jalrovia.rewards.ui.usecase

import rewards.activitylog.ActivityLogData
import rewards.activitylog.ActivityLogs

class RewardsActivityUseCase : RewardsUseCaseBase() {

    // Alternates between the sample logs and a failure on successive calls.
    suspend fun execute(params: Unit): Result<List<ActivityLogData>> {
        return if (callCount++ % 2 == 0) {
            Result.success(ActivityLogs.samples)
        } else {
            Result.failure(Exception())
        }
    }

    companion object {
        /**
         * Shared by every instance, so the alternation carries across instances: the first call
         * overall succeeds, the second fails.
         */
        private var callCount = 0
    }
}
