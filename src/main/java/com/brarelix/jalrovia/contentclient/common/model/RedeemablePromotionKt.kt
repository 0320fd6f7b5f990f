package com.brarelix.jalrovia.contentclient.common.model
