package com.cymevo.m.ctthread;

/**
 * 线程管理执行的任务基类
 */
public abstract class TaskBase implements Runnable {
}
