/*
 * Supplies every implementing class with two process-wide device handles, created once when the
 * interface is initialised.
 */
package com.symetia.sdk2.biz;

import com.symetia.sdk2.entity.NetDevice;

public interface IBaseBiz {
    //连接设备的单例对象， 在程序进程内，一次连接设备，可复用
    NetDevice mNetDevice = NetDevice.newSingletonInstance();

    //p2p用的连接设备的单例对象
    NetDevice mP2NetDevice = NetDevice.newP2SingletonInstance();
}
