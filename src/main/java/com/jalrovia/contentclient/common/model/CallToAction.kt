package com.jalrovia.contentclient.common.model
