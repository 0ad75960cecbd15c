package org.telrofen.module.document.dom.impl.docs;

/**
 * Supertype of {@link Document}; mixins such as {@link DocumentAbstract_attachedTo} contribute to it.
 */
public abstract class DocumentAbstract {
}
