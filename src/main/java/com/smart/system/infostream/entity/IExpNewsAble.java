package com.smart.system.infostream.entity;

/**
 * A news item whose earlier exposure (ExpNewsBean) can be looked up by its id.
 */
public interface IExpNewsAble {

    String getId();

    ExpNewsBean getExpNewsBean();

    void setExpNewsBean(ExpNewsBean expNewsBean);
}
