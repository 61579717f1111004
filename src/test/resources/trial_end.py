"""Test-only wrapper of the stand-in server stubs/server.py: each line "<user id> <days>" on its standard input
moves that user's trial end to <days> days from now, as the test of the drawer's remaining-days card needs."""
import sys, threading
from datetime import timedelta

sys.path.insert(0, "stubs")
import server

def move_trial_ends():
    for line in sys.stdin:
        uid, days = line.split()
        server.put("trials", {**server.get("trials", uid), "trial_end": server.ts(server.now() + timedelta(days=float(days)))})

threading.Thread(target=move_trial_ends, daemon=True).start()
server.main()
