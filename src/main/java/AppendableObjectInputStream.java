import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Object input stream that skips the stream header, so objects appended to an existing
 * binary stream can be read back.
 */
public class AppendableObjectInputStream extends ObjectInputStream {
	
    public AppendableObjectInputStream(InputStream out) throws IOException {
        super(out);
    }
    
    @Override
    protected void readStreamHeader() throws IOException{
    	// the header is not read or checked
    }
}
