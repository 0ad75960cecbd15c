package org.telrofen.module.document.dom;

/**
 * The package that Isis scans for this module's entities, mixins and services.
 */
public final class DocumentModule {
}
