package com.quarinex.router.facade.template;

/**
 * Marks a service object that a route resolves to.
 */
public interface IProvider {
}
