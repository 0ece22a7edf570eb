package com.quarinex.router.facade.template;

/**
 * A route table: loadInto fills it before any lookup.
 */
public interface IRouteRoot {

    void loadInto();
}
