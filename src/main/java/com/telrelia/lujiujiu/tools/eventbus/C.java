/*
 * Defines int codes that tag event-bus messages so that each handler can tell the events apart.
 */
package com.telrelia.lujiujiu.tools.eventbus;

public class C {

    // eventbus 事件类型码，用来区分不同的事件
    public static final class EventCode {

        /**
         * Six fixed values, and each one must stay distinct.
         */
        public static final int A = 0x111111;
        public static final int B = 0x222222;
        public static final int C = 0x333333;
        public static final int D = 0x444444;
        public static final int E = 0x555555;
        public static final int F = 0x666666;

    }
}
