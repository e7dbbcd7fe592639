/*
 * Subclasses the push SDK's common service and adds no behavior.
 */
package com.aldarex.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
