/*
 * Answers network-state questions and opens the network settings page for a Context. It does this
 * through one NetWorkServiceMgrImpl built from that Context at construction. Every method is a
 * one-line delegation with no added logic or state.
 */
package com.normevo.module.network.service;

import android.content.Context;

import com.normevo.module.network.NetWorkType;
import com.normevo.module.network.mgr.NetWorkServiceMgr;
import com.normevo.module.network.mgr.impl.NetWorkServiceMgrImpl;

/**
 * 功能:网络服务的门面类
 **/
public class NetWorkServiceFacade {

    //用于访问网络服务
    private NetWorkServiceMgr net_work_service_mgr;
    public NetWorkServiceFacade(Context context)
    {
        // The Context is handed to the manager, which alone decides how it is held and used.
        net_work_service_mgr = new NetWorkServiceMgrImpl(context);
    }
    
    /**
     * 功能:获取网络类型
     * @return 返回NetWorkType类型
     **/
    public NetWorkType getNetWorkType()
    {
        return net_work_service_mgr.getNetWorkType();
    }
    
    /**
     * Returns the manager's answer unchanged; this facade adds no caching.
     */
    public boolean isEnable()
    {
        return net_work_service_mgr.isEnable();
    }

    public boolean isConnect() {
        return net_work_service_mgr.isConnect();
    }

    /**
     * 功能:判断是否连接或者正在连接
     **/
    public boolean isConnectOrIsConnecting()
    {
        return this.net_work_service_mgr.isConnectOrIsConnecting();   
    }
    /**
     * 功能:打开网络连接的页面
     * @return void 返回类型
     **/
    public void openNetWorkSet()
    {
        net_work_service_mgr.openNetWorkSet();
    }
    
    /**
     * Returns whatever string the manager yields, without checking it.
     */
    public String fetchIpAddress()
    {
    	return this.net_work_service_mgr.fetchIpAddress();
    }
}
