/*
 * Wraps a client socket manager chosen once at construction. TCP gets
 * ClientSocketServiceForTcpMgrImpl and every other type gets the UDP manager. Each method passes
 * its arguments and exceptions straight to that one manager, so any call-order rules come from the
 * chosen implementation.
 */
package com.normevo.module.network.service;

import com.normevo.module.network.SocketType;
import com.normevo.module.network.mgr.ClientSocketServiceMgr;
import com.normevo.module.network.mgr.impl.ClientSocketServiceForTcpMgrImpl;
import com.normevo.module.network.mgr.impl.ClientSocketServiceForUdpMgrImpl;

import java.io.IOException;
import java.net.UnknownHostException;

public class ClientSocketServiceFacade {
    
    private ClientSocketServiceMgr clientMgr;

    public ClientSocketServiceFacade(SocketType socketType) {
        
        // A null socketType also fails this test, so null selects the UDP manager.
        if(socketType == SocketType.SOCKET_TCP){
            clientMgr = new ClientSocketServiceForTcpMgrImpl();
        }else{
            clientMgr = new ClientSocketServiceForUdpMgrImpl();
        }
        
    }
    
    
    public void openSocket(String ipAddress, int port) throws UnknownHostException, IOException {
        this.clientMgr.openSocket(ipAddress, port);    
    }
    
    

    public void sendMsg(String message) throws IOException {
        this.clientMgr.sendMsg(message);    
    }
    

    public void closeScoket() throws IOException {
        this.clientMgr.closeScoket();    
        
    }
    
    
    /**
     * Returns exactly the array the manager produces for the requested buffer length.
     */
    public byte[] readMsg(int bufferLength) throws IOException {
        
        return this.clientMgr.readMsg(bufferLength);
    }
}
