/*
 * Throttles every method carrying RepeatClickAno: the around advice runs the method only when more
 * than INTERVAL milliseconds have passed since the last run. One static timestamp is shared by all
 * annotated methods, so a call to any of them blocks the others for that window.
 */
package com.belsabex.safetyfirecontrolsystemandroid.anotation;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

// 切面
@Aspect
public class RepeatClickAnoAspect {

    private static final int INTERVAL = 1000;
    /**
     * Starts at 0, so the first annotated call always proceeds.
     */
    private static long sLastClick;

    @Pointcut("execution(@*..RepeatClickAno * *(..))")
    public void pointcut() {
        // execution 表示方法执行时
        // @*..RepeatClickAno 表示方法上带有任意包路径下的 RepeatClickAno 注解
        // 第一个 * 表示任意返回类型
        // *(..) 表示任意方法名，括号里的..表示参数个数和类型不限
    }

    // 注解注入环绕通知
    @Around("pointcut()")
    public void around(ProceedingJoinPoint joinPoint) throws Throwable {
        System.out.println("@Around");
        long curTime = System.currentTimeMillis();
        // Calls within the window are dropped silently. For example, with a last run at 5000, a
        // call at 5800 (800 ms) is skipped and one at 6001 (1001 ms) runs.
        if (curTime - sLastClick > INTERVAL) {
            // 执行原方法
            joinPoint.proceed();
            // Set only after proceed returns, so a method that throws does not start a new window.
            sLastClick = curTime;
        }
    }
}
