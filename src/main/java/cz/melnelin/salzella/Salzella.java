package cz.melnelin.salzella;

import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzella.exception.ExecuteException;
import cz.melnelin.salzella.exception.ParseException;
import cz.melnelin.salzella.exception.SegmentCounter;
import cz.melnelin.salzella.exception.SequenceException;
import cz.melnelin.salzella.parser.Container;
import cz.melnelin.salzella.parser.Filter;
import cz.melnelin.salzella.parser.Parser;
import cz.melnelin.salzella.parser.Program;
import cz.melnelin.salzella.plugin.Plugin;
import cz.melnelin.salzella.util.Boundary;
import cz.melnelin.salzella.validator.Validator;

/**
 * {@link Salzella} is the entry point to Salzella.
 */
public final class Salzella
{
    private Salzella()
    {

    }

    /**
     * Parses, executes and renders Salzella program.
     * 
     * @param code Salzella source code
     * @return {@link Sequence} representing rendered output
     * @throws ParseException   if the source code contains a syntax error
     * @throws ExecuteException if the source code leads to a runtime error
     * @throws SequenceException if the source code leads to bad combination of global score properties: tempo and tracks
     */
    public static Sequence run(String code) throws ParseException, ExecuteException, SequenceException
    {
        Program program = parseProgram(code);
        Sequence sequence = buildSequence(program);

        SegmentCounter.resetCounter();
        SegmentCounter.incrementCounter();

        for (Filter filter : program.getFilters())
        {
            sequence = applyFilter(program, sequence.copy(), filter).copy();
            SegmentCounter.incrementCounter();
        }

        return sequence;
    }

    /*
     * if any exception is thrown in Parser, then it is a parse exception
     */
    private static Program parseProgram(String code) throws ParseException
    {
        try
        {
            return Parser.parseProgram(code);
        }
        catch (Exception ex)
        {
            throw new ParseException(SegmentCounter.getValue());
        }
    }

    private static Sequence buildSequence(Program program) throws SequenceException
    {
        try
        {
            Sequence sequence = new Sequence(program.getTempo());
            
            for (Container track : program.getTracks())
            {
                sequence.getTracks().add(new Track(track.getInstrument(), track.getVolume(), track.isMute(), track.isSolo()));
            }
            
            Validator.validateSequence(sequence);
            Validator.validateRange(sequence.getTracks().size(), Boundary.MIN_TRACKS, Boundary.MAX_TRACKS);
            
            return sequence;
        }
        catch (Exception ex)
        {
            throw new SequenceException("Invalid tempo and/or track matrix.");
        }
    }

    /*
     * if any exception is thrown while loading or running the Plugin, then it is an execute exception
     */
    private static Sequence applyFilter(Program program, Sequence sequence, Filter filter) throws ExecuteException
    {
        try
        {
            Class<?> pluginClass = Class.forName(filter.getSource(), false, Salzella.class.getClassLoader());

            if (!Plugin.class.isAssignableFrom(pluginClass))
            {
                throw new IllegalArgumentException();
            }

            Plugin plugin = pluginClass.asSubclass(Plugin.class).newInstance();

            return plugin.run(sequence, program.getSurface(), program.getSignature(), convertInput(filter, program.getTracks()),
                    filter.getStart(), filter.getDuration(), filter.getSettings());
        }
        catch (Exception ex)
        {
            throw new ExecuteException(SegmentCounter.getValue());
        }
    }

    private static int[] convertInput(Filter filter, Container[] tracks)
    {
        int[] input = new int[filter.getInput().length];

        for (int i = 0; i < input.length; i++)
        {
            input[i] = trackIndex(filter.getInput()[i], tracks);
        }

        return input;
    }

    private static int trackIndex(String name, Container[] tracks)
    {
        int index = 0;

        for (Container track : tracks)
        {
            if (name.equals(track.getName()))
            {
                return index;
            }

            index++;
        }

        //no track with such name
        throw new RuntimeException();
    }
}
