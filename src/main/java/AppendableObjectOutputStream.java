import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Object output stream that writes no stream header, so the objects it writes can be
 * appended to an existing binary stream and read back by AppendableObjectInputStream.
 * It writes a reset marker in the header's place, so the reader starts its back-references anew.
 */
public class AppendableObjectOutputStream extends ObjectOutputStream {
	
    public AppendableObjectOutputStream(OutputStream out) throws IOException {
        super(out);
    }
    
    /**
     * The superclass constructor calls this, so a stream opened to append to a file never writes a
     * second header into it.
     */
    @Override
    protected void writeStreamHeader() throws IOException{
    	reset(); // no header is written, only the reset marker
    }
}
