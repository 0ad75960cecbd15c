/*
 * Keeps each CommandDto given to the first schedule overload in a thread-safe in-memory list;
 * findByTarget returns, in scheduling order, each one whose targets include the given bookmark.
 */
package org.telrofen.stubs.command;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.isis.applib.annotation.DomainService;
import org.apache.isis.applib.annotation.NatureOfService;
import org.apache.isis.applib.annotation.Programmatic;
import org.apache.isis.applib.services.background.ActionInvocationMemento;
import org.apache.isis.applib.services.background.BackgroundCommandService2;
import org.apache.isis.applib.services.bookmark.Bookmark;
import org.apache.isis.applib.services.command.Command;
import org.apache.isis.schema.cmd.v1.CommandDto;
import org.apache.isis.schema.common.v1.OidDto;

/**
 * Stand-in, not the real store: the persistent store of background commands is outside code that can't be
 * had here. This replacement keeps in memory what Isis's BackgroundService schedules, and finds it by target.
 */
@DomainService(nature = NatureOfService.DOMAIN)
public class BackgroundCommandServiceInMemory implements BackgroundCommandService2 {

    private final List<CommandDto> commands = new CopyOnWriteArrayList<>();

    @Programmatic
    @Override
    public void schedule(
            final CommandDto dto, final Command parentCommand,
            final String targetClassName, final String targetActionName, final String targetArgs) {
        commands.add(dto);
    }

    @Programmatic
    @Override
    public void schedule(
            final ActionInvocationMemento aim, final Command command,
            final String targetClassName, final String targetActionName, final String targetArgs) {
        throw new UnsupportedOperationException("BackgroundService schedules a CommandDto");
    }

    @Programmatic
    public List<CommandDto> findByTarget(final Bookmark target) {
        final List<CommandDto> found = new ArrayList<>();
        for (final CommandDto dto : commands) {
            for (final OidDto oid : dto.getTargets().getOid()) {
                if (Bookmark.from(oid).equals(target)) {
                    found.add(dto);
                    break;
                }
            }
        }
        return found;
    }

}
