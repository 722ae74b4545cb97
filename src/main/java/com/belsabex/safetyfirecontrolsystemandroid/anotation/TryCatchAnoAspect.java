package com.belsabex.safetyfirecontrolsystemandroid.anotation;

import com.belsabex.framework.utils.Logs;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

// 切面
@Aspect
public class TryCatchAnoAspect {

    @Pointcut("execution(@*..TryCatchAno * *(..))")
    public void pointcut() {
        // execution 表示方法执行时
        // @*..TryCatchAno 表示方法上带有任意包路径下的 TryCatchAno 注解
        // 第一个 * 表示任意返回类型
        // *(..) 表示任意方法名，括号里的..表示参数个数和类型不限
    }

    // 注解注入环绕通知
    @Around("pointcut()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        // Only Exception is caught, so Errors still propagate. A caught exception is logged and
        // swallowed, and the caller gets null (nothing for a void method).
        try {
            // 执行原方法
            return joinPoint.proceed();
        } catch (Exception e) {
            Logs.fatalException(e);
            return null;
        }
    }
}
