/*
 * Base for tasks that run themselves on an IDispatcher; subclasses put their logic in execute,
 * which the final run calls.
 */
package jsa.dispatcher;

public abstract class AbsWorker implements Runnable{
	
	private IDispatcher dispatcher = null;

	public AbsWorker (IDispatcher dispatcher){
		if(dispatcher == null)
			throw new NullPointerException("dispatcher can not be null !");
		this.dispatcher = dispatcher;
	}
	
	public void executeByQueue(){
		dispatcher.dispatch(this);
	}
	
	protected abstract void execute();
	
	@Override
	public final void run() {
		execute();
	}
}
