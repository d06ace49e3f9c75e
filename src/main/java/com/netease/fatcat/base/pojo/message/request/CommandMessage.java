/*
 * Request message carrying a command, adding one untyped parameter map to the shared request base
 * fields.
 */
package com.netease.fatcat.base.pojo.message.request;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;

import java.io.Serializable;
import java.util.Map;

/**
 * 命令
 */
public class CommandMessage extends RequestBaseMessage implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * Raw Map with unchecked entries; null until set.
     */
    protected Map paraMap;

    public Map getParaMap() {
        return paraMap;
    }

    public void setParaMap(Map paraMap) {
        this.paraMap = paraMap;
    }
}
