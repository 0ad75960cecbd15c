/*
 * Contributes to each Document a collection of the scheduled background commands that name it
 * among their targets. The document is turned into a Bookmark, which the in-memory command store
 * compares with each command's target OIDs.
 */
package org.telrofen.module.document.dom.impl.docs;

import java.util.List;

import javax.inject.Inject;

import org.apache.isis.applib.annotation.Action;
import org.apache.isis.applib.annotation.ActionLayout;
import org.apache.isis.applib.annotation.Contributed;
import org.apache.isis.applib.annotation.Mixin;
import org.apache.isis.applib.annotation.SemanticsOf;
import org.apache.isis.applib.services.bookmark.BookmarkService;
import org.apache.isis.schema.cmd.v1.CommandDto;
import org.telrofen.stubs.command.BackgroundCommandServiceInMemory;

/**
 * Lists the background commands scheduled with the document as their target.
 */
@Mixin
public class Document_backgroundCommands {

    private final Document document;

    public Document_backgroundCommands(final Document document) {
        this.document = document;
    }

    public static class ActionDomainEvent
            extends org.apache.isis.applib.services.eventbus.ActionDomainEvent<Document_backgroundCommands> {}

    @Action(semantics = SemanticsOf.SAFE, domainEvent = ActionDomainEvent.class)
    @ActionLayout(contributed = Contributed.AS_ASSOCIATION)
    public List<CommandDto> $$() {
        // The store's inner loop stops at the first matching OID, so each command is added at most
        // once, even if the document appears among its targets more than once.
        return backgroundCommandService.findByTarget(bookmarkService.bookmarkFor(document));
    }

    /**
     * Typed as the concrete class because findByTarget is declared only there, not on
     * BackgroundCommandService2.
     */
    @Inject
    BackgroundCommandServiceInMemory backgroundCommandService;

    @Inject
    BookmarkService bookmarkService;

}
